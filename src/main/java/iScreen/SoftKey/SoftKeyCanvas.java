package iScreen.SoftKey;

import javax.microedition.lcdui.Canvas;

/**
 * 전체 화면 Canvas 공용 구현체. 화면 크기를 클래스 단위로 제공한다.<br>
 */
public abstract class SoftKeyCanvas extends Canvas {

  // 클래스 기반으로 화면 사이즈에 대한 정보 제공
  public static int screenWidth;
  /**
   * Static, so all canvases share them: the newest canvas sets the width, while the height never
   * shrinks.
   */
  public static int screenHeight;

  public static byte[] tileData = null;
  public static byte[] spriteData = null;

  public SoftKeyCanvas() {
    setFullScreenMode(true);
    // setFullScreenMode 이후의 전체 화면 크기를 사용한다.
    screenWidth = this.getWidth();
    // 지금까지 본 가장 큰 높이를 유지한다.
    screenHeight = screenHeight > this.getHeight() ? screenHeight : this.getHeight();
  }
}
