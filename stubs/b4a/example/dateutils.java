// Stand-in for the BASIC-for-Android runtime library: date utilities code module (periods between dates).
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import java.util.Calendar;

public class dateutils {
private static dateutils mostCurrent = new dateutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

public static class _period{
public boolean IsInitialized;
public int Years;
public int Months;
public int Days;
public int Hours;
public int Minutes;
public int Seconds;
public void Initialize() {
IsInitialized = true;
Years = 0;
Months = 0;
Days = 0;
Hours = 0;
Minutes = 0;
Seconds = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

/**
 * Only SetDate, AddPeriod, TicksToString and PeriodBetween are defined here. The library's
 * DateUtils module also has subs such as SetDateAndTime, PeriodBetweenInDays and
 * NumberOfDaysInMonth.
 */
public static long _setdate(BA _ba, int _years, int _months, int _days) throws Exception{
Calendar c = Calendar.getInstance();
c.clear();
c.set(_years, _months - 1, _days);
return c.getTimeInMillis();
}
public static long _addperiod(BA _ba, long _ticks, _period _p) throws Exception{
long t = DateTime.Add(_ticks, _p.Years, _p.Months, _p.Days);
return t + _p.Hours * DateTime.TicksPerHour + _p.Minutes * DateTime.TicksPerMinute + _p.Seconds * DateTime.TicksPerSecond;
}
public static String _tickstostring(BA _ba, long _ticks) throws Exception{
return DateTime.Date(_ticks) + " " + DateTime.Time(_ticks);
}
public static _period _periodbetween(BA _ba, long _start, long _end) throws Exception{
_period _p = new _period();
_p.Initialize();
int sign = _end < _start ? -1 : 1;
if (sign < 0) { long x = _start; _start = _end; _end = x; }
int[] counts = new int[3];
for (int i = 0; i < 3; i++) {
    while (true) {
        counts[i]++;
        if (DateTime.Add(_start, counts[0], counts[1], counts[2]) > _end) { counts[i]--; break; }
    }
}
long rest = _end - DateTime.Add(_start, counts[0], counts[1], counts[2]);
_p.Years = sign * counts[0];
_p.Months = sign * counts[1];
_p.Days = sign * counts[2];
_p.Hours = sign * (int) (rest / DateTime.TicksPerHour);
_p.Minutes = sign * (int) (rest % DateTime.TicksPerHour / DateTime.TicksPerMinute);
_p.Seconds = sign * (int) (rest % DateTime.TicksPerMinute / DateTime.TicksPerSecond);
return _p;
}
}
