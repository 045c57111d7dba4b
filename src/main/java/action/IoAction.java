/*
 * Defines an I/O step that may throw IOException, plus an implementation that does nothing.
 */
package action;

import java.io.IOException;

public interface IoAction {
    void perform() throws IOException;

    final class NoOpIoAction implements IoAction {
        @Override
        public final void perform() {

        }
    }
}
