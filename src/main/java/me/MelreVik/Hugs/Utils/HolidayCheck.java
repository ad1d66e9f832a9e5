package me.MelreVik.Hugs.Utils;

import java.time.LocalDate;

import me.MelreVik.Hugs.Enums.Holidays;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

/**
 * Sets the plugin's holiday override from the date, so the console prefixes and the watermark take
 * the holiday's colours, and logs the holiday's message.
 */
public class HolidayCheck {

    private final HugPlugin plugin;

    public HolidayCheck(HugPlugin plugin) {
        this.plugin = plugin;
    }

    public void checkForHoliday() {
        checkForHoliday(LocalDate.now());
    }

    /**
     * The Overrides constants share the Holidays names, so a day that is no holiday sets NONE.
     */
    public void checkForHoliday(LocalDate date) {
        Holidays holiday = getHoliday(date.getMonthValue(), date.getDayOfMonth());
        plugin.setOverride(Holidays.Overrides.valueOf(holiday.name()));
        if (holiday != Holidays.NONE) {
            LogUtils.logInfo(LogUtils.getConsolePrefix() + holiday.getValue());
        }
    }

    private Holidays getHoliday(int month, int day) {
        if (month == 1 && day == 1) return Holidays.NEW_YEARS;
        if (month == 1 && day == 21) return Holidays.NATIONAL_HUG_DAY;
        if (month == 2 && day == 14) return Holidays.VALENTINES_DAY;
        if (month == 7 && day == 4) return Holidays.INDEPENDENCE_DAY;
        if (month == 10 && day == 31) return Holidays.HALLOWEEN;
        if (month == 11 && day == 11) return Holidays.VETERANS_DAY;
        if (month == 12 && day == 25) return Holidays.CHRISTMAS;
        if (month == 12 && day == 26) return Holidays.BOXING_DAY;
        return Holidays.NONE;
    }
}
