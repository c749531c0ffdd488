package com.lorririx.drawablebadge;

/**
 * Each BadgePosition maps to a value from 1 to 4 by its ordinal; slots for any unlisted constant stay
 * 0.
 */
public final class PositionSwitchMap {
    // Maps each BadgePosition constant to its switch case index
    public static final int[] $SwitchMap$com$lorririx$drawablebadge$Position = new int[BadgePosition.values().length];

    static {
        $SwitchMap$com$lorririx$drawablebadge$Position[BadgePosition.TOP_LEFT.ordinal()] = 1;
        $SwitchMap$com$lorririx$drawablebadge$Position[BadgePosition.TOP_RIGHT.ordinal()] = 2;
        $SwitchMap$com$lorririx$drawablebadge$Position[BadgePosition.BOTTOM_LEFT.ordinal()] = 3;
        $SwitchMap$com$lorririx$drawablebadge$Position[BadgePosition.BOTTOM_RIGHT.ordinal()] = 4;
    }
}
