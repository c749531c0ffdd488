// Stand-in for drawablebadge's BadgePosition (the library is not served; the files hold its PositionSwitchMap): the corner of the badge.
package com.lorririx.drawablebadge;

public enum BadgePosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
