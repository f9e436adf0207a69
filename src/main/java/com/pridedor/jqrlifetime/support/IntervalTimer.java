package com.pridedor.jqrlifetime.support;

import java.io.Serializable;
import java.util.HashMap;

public class IntervalTimer implements Serializable{

    private static final long serialVersionUID = -611595212145992701L;

    /**
     * timer data
     */
    public HashMap<String, Long> timers = new HashMap<String, Long>();

    /**
     * start interval time
     *
     * @param name of the timer
     * @throws Exception (TimerRunningWhenStartedException);
     */
    public void time(String name) throws Exception {
        // A name can be started only once per instance. Entries are never removed, not even by
        // readTime, so a second start with the same name always throws.
        if (timers.get(name) != null) {
            String message = "TimerRunningWhenStartedException \n" +
                     "timer %s running when started";

            String format = String.format(message, name);

            throw new Exception(format);
        }

        long now = System.currentTimeMillis();

        timers.put(name, now);
    }

    /**
     * reads the interval time from the timer
     *
     * @param name of the timer
     * @return milliseconds elapsed since the timer was started
     * @throws Exception (TimerNotFoundException);
     */
    public long readTime(String name) throws Exception {
        if (timers.get(name) == null) {

            String message = "TimerNotFoundException \n" +
                    "timer %s does not exist";

            String format = String.format(message, name);
            throw new Exception(format);

        }

        long time = timers.get(name);

        // Uses wall-clock time, so a system clock change between start and read shifts the result,
        // which can even turn negative.
        return System.currentTimeMillis() - time;

    }

}
