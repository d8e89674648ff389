// Stand-in for Forge's Event: the base of every event, cancellable when marked @Cancelable.
package net.minecraftforge.eventbus.api;

public class Event {
    /**
     * Forge's Event also has setCanceled; this one does not.
     */
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }
}
