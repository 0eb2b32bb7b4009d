package iScreen2;

import iScreen.SoftKey.SoftKeyMidlet;
import javax.microedition.lcdui.Font;

public abstract class AppBase extends SoftKeyMidlet {

  protected static boolean active = false;
  protected boolean visible = true;

  /**
   * 크기 16의 기본 폰트를 설정한다. 라벨 폭은 한 글자 기준이다.
   */
  public AppBase() {

    // Runs after the SoftKeyMidlet constructor has already read the app properties.
    SoftKeyMidlet.setFont(Font.SIZE_LARGE, "字");
  }
}
