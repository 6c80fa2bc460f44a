/*
 * Holds the eight numbers that tell the root capture binary which sound card to read and how:
 * card, device, rate, channels, bits, period size, period count and mode. parse builds one from a
 * text line of bracketed key=value tags, and TinycapRecorder.buildConfig supplies the values that
 * replace any -1. The defaults are built from the saved PCM before any field is read. So when no
 * device is saved, that step throws and parse returns null even for a line with no -1 in it.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaptureConfig {

    private int card;
    private int device;
    private int rate;
    private short channels;
    private short bits;
    /**
     * Period size and count are passed to the binary only when they differ from 1024 and 4.
     */
    private int periodSize;
    private int periods;
    /**
     * A non-zero mode makes TinycapRecorder run the binary's "in" and "out" commands with this
     * value.
     */
    private int mode;

    public CaptureConfig(int card, int device, int rate, short channels, short bits, int periodSize, int periods, int mode) {
        this.card = card;
        this.device = device;
        this.rate = rate;
        this.channels = channels;
        this.bits = bits;
        this.periodSize = periodSize;
        this.periods = periods;
        this.mode = mode;
    }

    public int getCard() {
        return card;
    }

    public int getDevice() {
        return device;
    }

    public int getRate() {
        return rate;
    }

    public short getChannels() {
        return channels;
    }

    public short getBits() {
        return bits;
    }

    public int getPeriodSize() {
        return periodSize;
    }

    public int getPeriods() {
        return periods;
    }

    public int getMode() {
        return mode;
    }

    public static CaptureConfig parse(String line) {
        try {
            // Each group is greedy and find() is used, so text before or after the tags is
            // allowed, and every tag must appear in this order.
            Pattern resourceRegex = Pattern.compile("\\[card=(.*)\\]\\[device=(.*)\\]\\[r=(.*)\\]\\[c=(.*)\\]\\[b=(.*)\\]\\[p=(.*)\\]\\[n=(.*)\\]\\[m=(.*)\\]");
            // Lowercasing lets tags such as "[CARD=" match; the digits are unchanged.
            Matcher devicesRegexMatcher = resourceRegex.matcher(line.toLowerCase());
            if (devicesRegexMatcher.find()) {

                // A value of -1 falls back to the default configuration
                CaptureConfig defaultConfig = TinycapRecorder.buildConfig(TinycapRecorder.loadSavedDevice());

                // For "[card=0][device=-1][r=44100][c=2][b=16][p=1024][n=4][m=0]", card is 0 and
                // device is taken from the saved PCM's default configuration.
                int card = Integer.valueOf(devicesRegexMatcher.group(1));
                if (card == -1) {
                    card = defaultConfig.getCard();
                }

                int device = Integer.valueOf(devicesRegexMatcher.group(2));
                if (device == -1) {
                    device = defaultConfig.getDevice();
                }

                int rate = Integer.valueOf(devicesRegexMatcher.group(3));
                if (rate == -1) {
                    rate = defaultConfig.getRate();
                }

                // A value outside the short range throws here, which makes parse return null.
                short channels = Short.valueOf(devicesRegexMatcher.group(4));
                if (channels == -1) {
                    channels = defaultConfig.getChannels();
                }

                short bits = Short.valueOf(devicesRegexMatcher.group(5));
                if (bits == -1) {
                    bits = defaultConfig.getBits();
                }

                int periodSize = Integer.valueOf(devicesRegexMatcher.group(6));
                if (periodSize == -1) {
                    periodSize = defaultConfig.getPeriodSize();
                }

                int periods = Integer.valueOf(devicesRegexMatcher.group(7));
                if (periods == -1) {
                    periods = defaultConfig.getPeriods();
                }

                int mode = Integer.valueOf(devicesRegexMatcher.group(8));
                if (mode == -1) {
                    mode = defaultConfig.getMode();
                }

                return new CaptureConfig(card, device, rate, channels, bits, periodSize, periods, mode);
            }
        } catch (Exception ignore) {
        }
        // Reached when the line does not match, when any group is not a number, or when building
        // the defaults fails.
        return null;
    }
}
