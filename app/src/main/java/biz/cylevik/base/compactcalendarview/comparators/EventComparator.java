package biz.cylevik.base.compactcalendarview.comparators;

import biz.cylevik.base.compactcalendarview.domain.Event;

import java.util.Comparator;

/**
 * Compare single Event objects
 * Can be used for Event List sorting
 */
public class EventComparator implements Comparator<Event> {

    @Override
    public int compare(Event o1, Event o2) {
        // Orders events by ascending time; equal times compare as 0, so a stable sort keeps their
        // original order.
        return o1.getTimeInMillis() < o2.getTimeInMillis() ? -1 : o1.getTimeInMillis() == o2.getTimeInMillis() ? 0 : 1;
    }
}
