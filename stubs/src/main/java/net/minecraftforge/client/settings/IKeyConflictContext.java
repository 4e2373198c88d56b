// Stand-in for net.minecraftforge.client.settings.IKeyConflictContext: key context.
package net.minecraftforge.client.settings;

/**
 * Declares no conflicts method, which Forge's interface has.
 */
public interface IKeyConflictContext {
    boolean isActive();
}
