package com.lorririx.drawablebadge;

/**
 * Each Position maps to a value from 1 to 4 by its ordinal; slots for any unlisted constant stay
 * 0.
 */
public final class PositionSwitchMap {
    // Maps each Position constant to its switch case index
    public static final int[] $SwitchMap$com$lorririx$drawablebadge$Position = new int[Position.values().length];

    static {
        $SwitchMap$com$lorririx$drawablebadge$Position[Position.TOP_LEFT.ordinal()] = 1;
        $SwitchMap$com$lorririx$drawablebadge$Position[Position.TOP_RIGHT.ordinal()] = 2;
        $SwitchMap$com$lorririx$drawablebadge$Position[Position.BOTTOM_LEFT.ordinal()] = 3;
        $SwitchMap$com$lorririx$drawablebadge$Position[Position.BOTTOM_RIGHT.ordinal()] = 4;
    }
}
