package iScreen.SoftKey;

import iScreen.SoundManager;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * 필요한 기본 처리과정 및 기능 컴포넌트를 관리한다.<br>
 * 네트워크 사용여부, 소프트 키 라벨, 폰트 정보를 처리한다.<br>
 */
public abstract class SoftKeyMidlet extends MIDlet {

  // 소프트키 라벨
  protected static String[] softKeyLabels;
  // 상태코드
  public static int labelState;
  // TXT 속성에서 읽은 텍스트 모드
  public static byte textMode = 0;
  // DEBUG 속성이 'Y'이면 true
  public static boolean debugMode = false;
  // 네트워크 사용 여부 (MIDxlet-Network / MIDlet-Network 속성)
  public static boolean networkEnabled = false;
  // 비트 마스크 상수. allAnchors는 그 중 네 개를 합친 값이다.
  public static int alignLeftAnchor = 65568;
  public static int alignRightAnchor = 8208;
  public static int alignBottomAnchor = 4100;
  public static int alignTopAnchor = 16448;
  public static int alignBaselineAnchor = 33024;
  /**
   * alignLeftAnchor is not part of this union.
   */
  public static int allAnchors = alignRightAnchor | alignTopAnchor | alignBottomAnchor | alignBaselineAnchor;

  // 소프트 키 라벨용 폰트 정보
  protected static Font font;
  protected static int fontHeight = 0;
  protected static int labelWidth = 0;
  protected static int keyHeight = 0;
  protected static int keyWidth = 0;

  protected boolean initialized = false;

  /**
   * 현재 화면 객체를 받는다. 기본 구현은 아무것도 하지 않는다.
   *
   * @param canvas 현재 화면 객체
   */
  public void onCanvasReady(Canvas canvas) {

  }

  /**
   * 앱 속성에서 텍스트 모드, 디버그 모드, 네트워크 사용 여부를 읽는다.
   */
  public SoftKeyMidlet() {
    // 사운드 처리를 위한 필요 정보를 넘겨준다.
    SoundManager.midletClass = this.getClass();
    SoundManager.display = Display.getDisplay(this);

    // A missing property gives null, and a non-numeric or out-of-byte-range value throws;
    // MIDlet-TXT is then tried, and textMode stays 0 if both fail.
    try {
      textMode = Byte.parseByte(getAppProperty("TXT"));
    }
    catch (Throwable t1) {
      try {
        textMode = Byte.parseByte(getAppProperty("MIDlet-TXT"));
      }
      catch (Throwable t2) {
      }
    }
    // 디버그 단계에 따른 처리
    try {
      // A missing or empty property throws and falls back to MIDlet-DEBUG; a present value other
      // than 'Y' does not fall back.
      if (getAppProperty("DEBUG").charAt(0) == 'Y') {
        debugMode = true;
      }
    }
    catch (Throwable t1) {
      try {
        if (getAppProperty("MIDlet-DEBUG").charAt(0) == 'Y') {
          debugMode = true;
        }
      }
      catch (Throwable t2) {
      }
    }

    try {
      // Same pattern: MIDlet-Network is read only when this key is missing or empty.
      String networkValue = getAppProperty("MIDxlet-Network");
      if (networkValue.charAt(0) == 'Y') {
        networkEnabled = true;
      }
    }
    catch (Throwable t1) {
      try {
        String networkValue = getAppProperty("MIDlet-Network");
        if (networkValue.charAt(0) == 'Y') {
          networkEnabled = true;
        }
      }
      catch (Throwable nosupport) {
      }
    }
  }

  public static void setFont(int size, String label) {
    font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
    fontHeight = font.getHeight();
    // 라벨 문자열의 폭
    labelWidth = font.stringWidth(label);
  }

  public void initLabels(Canvas canvas) {
    // Two slots, so setLabel accepts pos 0 or 1 only, and only after this call.
    softKeyLabels = new String[2];
  }

  public static void setLabel(int pos, String label) {
    labelState = 0;
    // null becomes a single space, so stored labels are never null.
    softKeyLabels[pos] = label == null ? " " : label;
  }
}
