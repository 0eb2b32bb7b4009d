package iScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public abstract class SoundManager {

  public static void markReady() {
    ready = true;
  }

  // Midlet class loading this class. Used for loading player streams
  public static Class midletClass = null;
  public static Display display = null;

  public static String[] resourceNames;
  private static Player[] players = null;
  private static byte currentSound = -1;
  /**
   * One entry per channel 0..3, holding a players index, or -1 when the channel is idle.
   */
  private static byte[] channelSounds = {-1, -1, -1, -1};
  /**
   * Indexed by soundTypes together with mimeTypes; type 1 pairs ".mid" with "audio/midi".
   */
  private static final String[] extensions = {"", ".mid", ".amr", ".wav",
      ".spf", ".mmf", ".txt"};
  private static final String[] mimeTypes = {"", "audio/midi", "audio/amr",
      "audio/x-wav", "", "", ""};
  private static byte[] soundTypes;

  // While ready is false, play() stops all channels before starting a new sound.
  // markReady() sets it to true.
  private static boolean ready = false;

  /*
   Stores the resource names. Every sound starts with type 1 (MIDI).
   */
  protected static final void setResourceNames(String[] resourceStrings) {
    // Resets every type to 1, so setSoundType calls must come after this and before loadPlayers.
    resourceNames = new String[resourceStrings.length];
    soundTypes = new byte[resourceStrings.length];
    for (int n = 0; n < resourceStrings.length; n++) {
      resourceNames[n] = resourceStrings[n];
      soundTypes[n] = 1;
    }
  }

  // Creates a player for every resource name
  protected static final void loadPlayers() {
    if (resourceNames == null) {
      return;
    }
    // A resource that cannot be opened leaves a null slot; play and stopChannel skip null slots.
    players = new Player[resourceNames.length];
    try {
      for (int n = 0; n < resourceNames.length; n++) {
        players[n] = createPlayer((byte) n);
      }
    }
    catch (Throwable errorOnLoad) {
    }
  }

  /*
   Play the sound index specified. You can optionally play the sound a number of times.
   */
  protected static final void play(byte index, int loops) {
    // index must lie within players; an out-of-range index throws here, outside the try.
    if (players == null || players[index] == null) {
      return;
    }
    if (!ready) {
      stopAll(); // until ready, stop every channel before playing
    }
    try {
      try {
        players[index].setMediaTime(0); // Move to start
      }
      catch (Throwable notSupported) {
      }

      players[index].setLoopCount(loops);
      players[index].start();

      // -1 means no level has been set; the volume is applied after start.
      if (volumeLevel > -1) {
        try {
          VolumeControl volume = (VolumeControl) players[index].getControl(
              "VolumeControl");
          if (volume != null) {
            volume.setLevel(volumeLevel);
          }
        }
        catch (Throwable notSupported) {
        }
      }
      currentSound = index;
    }
    catch (Throwable errorOnPlay) {
    }
  }

  /*
   Start the sound indexed by "index" specifying a channel. Also sets the channel mapping
   variable. A channel can only exist with a specific sound for the duration.
   Other sounds can co-exist on other channels
   */
  protected static final void playOnChannel(byte channel, byte index, int hasLoop) {
    // check the channel first and kill any sound there
    stopChannel(channel);
    // now play the sound from our pool
    play(index, hasLoop);
    // Recorded even when play returned early; channel must be 0..3 or this assignment throws.
    channelSounds[channel] = index;
  }

  /*
   Stop the sounds on all channels
   */
  protected static final void stopAll() {
    for (int n = 0; n < channelSounds.length; n++) {
      stopChannel((byte) n);
    }
  }

  /*
   Stop a particular channel
   */
  protected static final void stopChannel(byte channel) {
    try {
      // The channel is cleared only if stop, deallocate and rewind all succeed; a failure leaves
      // the mapping set.
      if (channelSounds[channel] != -1 && players[channelSounds[channel]] != null) {
        players[channelSounds[channel]].stop();
        // release the player's resources
        players[channelSounds[channel]].deallocate();
        // rewind to the start
        players[channelSounds[channel]].setMediaTime(0);
        channelSounds[channel] = -1;
      }
    }
    catch (Throwable e) {}
  }

  /*
    Internal methods follow
   */

  /*
   Helper method to create a player for a particular resource name
   */
  private static final Player createPlayer(byte n) {
    Player player = null;

    try {
      if (midletClass != null) {
        // Example: name "bgm" with type 1 opens "/bgm.mid" as "audio/midi". Any failure returns
        // null.
        player = Manager.createPlayer(midletClass.getResourceAsStream(
            "/" + resourceNames[n] + extensions[soundTypes[n]]), mimeTypes[soundTypes[n]]);
      }
    }
    catch (Throwable errorOnCreatePlayer) {
    }
    return player;
  }

  /*
   Vibrates the phone if a display is available.
   */
  protected final static void vibrate(int milliSec) {
    if (display != null) {
      display.vibrate(milliSec);
    }
  }

  /**
   * Draws the specified region of an image onto the specified graphics
   * object with optional transformation (rotation and/or reflection).
   * Delegates to Graphics.drawRegion.
   */
  public final static void drawRegion(Graphics graphics, Image image,
                                      int x_src, int y_src,
                                      int width, int height,
                                      int transform,
                                      int x_dest, int y_dest, int anchor) {
    graphics.drawRegion(image, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
  }

  /*
    Set the sound volume for later plays and for the sound on channel 0
    */
  private static int volumeLevel = -1;

  /**
   * Levels below 0 are stored but applied to nothing; only channel 0 changes now, and other sounds
   * change on their next play.
   */
  protected final static void setVolume(int level) {
    volumeLevel = level;
    if (volumeLevel > -1 && channelSounds[0] != -1 && players[channelSounds[0]] != null) {
      try {
        VolumeControl volume = (VolumeControl) players[channelSounds[0]].getControl("VolumeControl");
        if (volume != null) {
          volume.setLevel(volumeLevel);
        }
      }
      catch (Throwable unsupported) {
      }
    }
  }

  /**
   * type must be 0..6 to index extensions and mimeTypes; it affects only players created
   * afterwards.
   */
  public static void setSoundType(byte index, byte type) {
    soundTypes[index] = type;
  }
}
