/*
 * Callback base with empty default bodies. Subclasses override whichever overload their caller
 * invokes.
 */
package com.pridedor.jqrlifetime.core;

import java.util.ArrayList;

public abstract class ICallBack {
TimeTable timeTable;
public ICallBack(TimeTable timeTable) {
	this.timeTable=timeTable;
	
}
public ICallBack(){
	
}
public 	void call(){
	
}
/**
 * If not overridden, it only prints a message.
 */
public void call(TimeTable data) {
	System.out.println("Default Body Block!!! ");
}
/**
 * By default it returns a new empty list.
 */
public ArrayList<String> call(String path) {
	
	return new ArrayList<String>();
}
public void call(FlashScore2011 flashscore, int res, double meanAge, double healthyLifeYears, int SelectedAge)
{
	
}
}
