/*
 * Millisecond time helpers: a percentage of a duration rounded down to whole seconds, one duration
 * as a percentage of another, and clock-style formatting.
 */
package com.IxneNix.JitCallRecorder.Common;

public class TimeUtils
{
    
    public int percentOfDuration(int percent,int duration)
    {
        // whole seconds only
        double dur = duration / 1000;
        double per = (double)percent / (double)100;
        int sec = (int)(per * dur);
        return (int)(sec * 1000);
    }
    
    public int percentage(long numeratorMilli, long denominatorMilli)
    {
        // Both values are cut to whole seconds first. For example, 30000 of 120000 gives
        // 30/120*100 = 25, and a denominator under 1000 ms becomes 0.
        int numerator = (int)(numeratorMilli / 1000);
        int denominator = (int)(denominatorMilli / 1000);
        Double frac = Double.valueOf(0);
        frac = ((double)(long)numerator / (double)(long)denominator) * 100;
        return frac.intValue();
    }
    
    public String formatDuration(long durationMilli)
    {
        String formatted = "";
        // For example, 3725000 ms gives 1 hour, 2 minutes and 5 seconds, formatted as "1:2:05".
        // Minutes are not padded, and the hour part is left out when it is zero, so 65000 gives
        // "1:05".
        int hours = (int)(durationMilli / (1000 * 60 * 60));
        int minutes = (int)(durationMilli % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int)(((durationMilli % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        formatted = hours > 0 ? hours + ":" : "";
        formatted = formatted + minutes + ":"
                + (seconds < 10 ? "0" + seconds : seconds + "");
        
        return formatted;
    }
}
