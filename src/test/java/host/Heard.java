package host;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.SoundY;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

import java.lang.reflect.Field;
import java.util.List;

/**
 * What the game has played: SoundY's own list of sounds started since its last fStopAllSound, and
 * whether a loaded Music is playing.
 */
public final class Heard
{
    private Heard()
    {
    }

    public static boolean sound(String path)
    {
        AssetManager manager = MainY.fGetAssetManagerY().fGetAssetManager();
        if(!manager.isLoaded(path)) return false;
        try
        {
            Field sounds = SoundY.class.getDeclaredField("mSounds");
            sounds.setAccessible(true);
            return ((List<?>) sounds.get(MainY.fGetSoundY())).contains(manager.get(path));
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static boolean music(String path)
    {
        AssetManager manager = MainY.fGetAssetManagerY().fGetAssetManager();
        return manager.isLoaded(path) && manager.get(path, Music.class).isPlaying();
    }
}
