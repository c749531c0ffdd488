/*
 * Callback contract that receives one action string to carry out.
 */
package me.zalvelin.dialer.core.actions;

public interface ActionHandler {
	void doAction(String action);
}
