/*
 * Drives SoundManager through GraphicsUtil's sound commands and checks which Player objects are
 * started, reading SoundManager's private players array by reflection. GraphicsUtil.main is given
 * the name beep 23 times, matching codes 0 to 22 used below, before init runs.
 */
import static org.junit.Assert.*;

import iScreen.SoundManager;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest {

    @BeforeClass
    public static void loadSounds() throws Exception {
        Phone.start();
        String[] names = new String[23];
        java.util.Arrays.fill(names, "beep");
        GraphicsUtil.main(names);
        GraphicsUtil.init();
    }

    @Before
    public void stopChannels() {
        // Sending a bare channel byte stops that channel, as the first test shows for channel 1.
        // The flags are reset because codesFlagsAndReplay changes them.
        for (byte channel = 0; channel < 4; channel++) {
            GraphicsUtil.sendByte(channel);
        }
        GraphicsUtil.enabled = true;
        GraphicsUtil.silenced = false;
    }

    @Test
    public void channelsPlayOneAtATimeUntilReady() throws Exception {
        GraphicsUtil.sendCommand((byte) 0, (byte) 3, -1);
        assertTrue(playing(3));
        // Before markReady, starting a sound on another channel stops the one already playing.
        // Afterwards the two play together, and stopping channel 1 leaves channel 0's sound
        // running.
        GraphicsUtil.sendCommand((byte) 1, (byte) 6, 1);
        assertFalse(playing(3));
        assertTrue(playing(6));

        SoundManager.markReady();
        GraphicsUtil.sendCommand((byte) 0, (byte) 3, -1);
        assertTrue(playing(3));
        assertTrue(playing(6));
        GraphicsUtil.sendByte((byte) 1);
        assertFalse(playing(6));
        assertTrue(playing(3));

        GraphicsUtil.process(40);
        // process stores its argument in SoundManager's volumeLevel.
        assertEquals(40, field("volumeLevel"));
    }

    @Test
    public void codesFlagsAndReplay() throws Exception {
        GraphicsUtil.sendCommand((byte) 0, (byte) 4, 1);
        GraphicsUtil.sendCommand((byte) 0, (byte) 20, 1);
        assertFalse(playing(4) || playing(20));
        GraphicsUtil.sendCommand((byte) 0, (byte) 22, 1);
        assertTrue(playing(22));
        GraphicsUtil.sendCommand((byte) 0, (byte) 0, 1);
        assertTrue(playing(0));

        // -1 plays again the looping sound last started on channel 0
        GraphicsUtil.sendCommand((byte) 0, (byte) 9, -1);
        GraphicsUtil.sendByte((byte) 0);
        assertFalse(playing(9));
        GraphicsUtil.sendCommand((byte) 0, (byte) -1, -1);
        assertTrue(playing(9));
        GraphicsUtil.sendCommand((byte) 0, (byte) 12, 1);
        GraphicsUtil.sendByte((byte) 0);
        GraphicsUtil.sendCommand((byte) 0, (byte) -1, -1);
        // Starting code 12 with 1 leaves nothing for -1 to replay, so neither 9 nor 12 starts
        // again.
        assertFalse(playing(9) || playing(12));

        GraphicsUtil.enabled = false;
        GraphicsUtil.sendCommand((byte) 0, (byte) 15, 1);
        // With enabled false no sound starts. With silenced true, channel 1 is ignored while
        // channel 0 still plays.
        assertFalse(playing(15));

        GraphicsUtil.enabled = true;
        GraphicsUtil.silenced = true;
        GraphicsUtil.sendCommand((byte) 1, (byte) 18, 1);
        assertFalse(playing(18));
        GraphicsUtil.sendCommand((byte) 0, (byte) 18, 1);
        assertTrue(playing(18));
    }

    private static boolean playing(int code) throws Exception {
        return ((Player[]) field("players"))[code].getState() == Player.STARTED;
    }

    private static Object field(String name) throws Exception {
        Field field = SoundManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
