// Stand-in for Minecraft's HeightLimitView (intermediary class_5539): the vertical extent of a world or chunk.
package net.minecraft;

public interface class_5539 {
    /** getHeight */
    int method_31605();

    /** getBottomY */
    int method_31607();

    /** getTopY */
    default int method_31600() {
        return method_31607() + method_31605();
    }

    /** countVerticalSections */
    default int method_32819() {
        return method_31605() >> 4;
    }

    /** getSectionIndex */
    default int method_31602(int y) {
        return (y >> 4) - (method_31607() >> 4);
    }

    /** getBottomSectionCoord */
    default int method_32891() {
        return method_31607() >> 4;
    }

    /** getTopSectionCoord */
    default int method_31597() {
        return method_31600() >> 4;
    }
}
