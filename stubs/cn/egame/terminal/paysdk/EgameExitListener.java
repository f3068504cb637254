/*
 * Stand-in for the egame pay SDK's exit listener (China Telecom's billing SDK, not to be had here).
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener
{
	void exit();

	void cancel();
}
