// Stand-in for Minecraft's BundleContentsComponent (intermediary class_9276): the stacks inside a bundle.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_9276(List<class_1799> stacks) {
    /** stream */
    public Stream<class_1799> method_59707() {
        return stacks.stream();
    }

    /** size */
    public int method_57426() {
        return stacks.size();
    }

    /** get */
    public class_1799 method_57422(int index) {
        return stacks.get(index);
    }
}
