/*
 * Mutable holder for a progress dialog's state: a flag that the dialog's loop polls, min, max and
 * value counters, a title, up to three message lines, a screen position and the image names of the
 * animation frames.
 */
package jp.co.mirira.sd.nri.client;

public class IProgressActions {

	///// 進捗ダイアログのデータ /////
	private boolean flag = true;
	/**
	 * The defaults give a 0..100 range; the setters and addVal do not keep value inside it.
	 */
	private int max = 100;
	private int min = 0;
	private int value = 0;
	private int count = 0;
	private String title;
	private String message;
	private String message2;
	private String message3;
	private int pos_x;
	private int pos_y;

	///// アニメーション /////
	private String[] anim;

public IProgressActions()
{}

	///// 進捗ダイアログ・操作メッソド /////
public void setFlag(boolean flag) {
	// Setting the flag false makes IProgressDialog's loop stop and hide the dialog on its next
	// poll.
	this.flag = flag;
}

public boolean getFlag() {
	return this.flag;
}

/**
 * Sets the flag back to true, the same as setFlag(true).
 */
public void update() {
	this.flag = true;
}

public void setMax(int max) {
	this.max = max;
}

public void setMin(int min) {
	this.min = min;
}

public void setVal(int value) {
	this.value = value;
}

public void setPos(int pos_x, int pos_y) {
	this.pos_x = pos_x;
	this.pos_y = pos_y;
}

public int getMax() {
	return this.max;
}

public int getMin() {
	return this.min;
}


public int getVal() {
	return this.value;
}

/**
 * Adds a delta. Writers such as IRecvFileWriter pass byte counts, so value grows with the bytes
 * written.
 */
public void addVal(int val) {
	this.value += val;
}

public void setTitle(String message) {
	this.title = message;
}

public void setMessage(String message) {
	this.message = message;
}

public void setMessage2(String message) {
	this.message2 = message;
}

public void setMessage3(String message) {
	this.message3 = message;
}

public String getTitle() {
	return this.title;
}

public String getMessage() {
	return this.message;
}

public String getMessage2() {
	return this.message2;
}

public String getMessage3() {
	return this.message3;
}


public int getX() {
	return this.pos_x;
}

public int getY() {
	return this.pos_y;
}

	///// アニメーション・操作メソッド /////
public void setAnime(String[] anim) {
	// Copies the array, so later changes by the caller do not affect the frames; a null argument
	// throws.
	this.anim = new String[anim.length];
	for(int i=0 ; i<anim.length ; i++)
		this.anim[i] = anim[i];
}

/**
 * count must lie in 0..getAnimCount()-1. Both animation getters throw if setAnime was never
 * called.
 */
public String getAnime(int count) {
	return this.anim[count];
}

public int getAnimCount() {
	return this.anim.length;
}

}
