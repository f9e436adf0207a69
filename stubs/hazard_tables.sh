#!/bin/sh
# Stand-in for the lifetime baseline-hazard tables that DataLoader reads from the assets. The
# clinical tables cannot be had here: these are PLACEHOLDERS, NOT CLINICAL DATA. They only have
# the tables' shape, so that the app runs and its results move sensibly with the input.
#
# Each line is sex1,_t,basehaz_death_0_30,basehaz_cvd_0_30,timeyears: _t is years since age 30,
# ascending from 0 and below 65, and the two hazards are the baseline probabilities of death from
# other causes and of a heart attack or stroke in the step up to _t. They follow Gompertz curves,
# rising with age at roughly population rates. DataLoader's arrays hold 19547 female and 20394
# male lines, and TimeTable walks them whole, so the files have exactly those counts.
#
# Usage: hazard_tables.sh <assets folder>
set -e
export LC_ALL=C
out=${1:?usage: hazard_tables.sh <assets folder>}
mkdir -p "$out"
# sex lines cvd-rate-at-30 cvd-growth death-rate-at-30 death-growth
table() {
	awk -v sex="$1" -v n="$2" -v c0="$3" -v cb="$4" -v d0="$5" -v db="$6" 'BEGIN {
		dt = 64.9 / n
		for (i = 0; i < n; i++) {
			t = i * dt
			printf "%d,%.6f,%.10f,%.10f,%d\n", sex, t, d0 * exp(db * t) * dt, c0 * exp(cb * t) * dt, int(t)
		}
	}' > "$out/Q65_derivation_cvd_time_40_$1.csv"
}
table 0 19547 0.00034 0.085 0.0002 0.1
table 1 20394 0.00097 0.075 0.0003 0.1
