/*
 * Declares one callback, agentMigrated, which receives the Script it concerns.
 */
package zensavik;

public interface MigrationListener {
	public void agentMigrated(Script s);
}
