/*
 * An execute method with no parameters and an empty body; calling it does nothing.
 */
package net.mcreator.playerhealth.procedures;

public class HELPFieldDressingProcedure {
	public static void execute() {
	}
}
