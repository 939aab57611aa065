package cn.egame.terminal.paysdk;

/** Stand-in for China Telecom's pay SDK (see EgamePay). */
public interface EgameExitListener {
	void exit();

	void cancel();
}
