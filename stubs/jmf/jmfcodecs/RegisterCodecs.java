/*
 * Installs the stand-in decoders (Mp3Decoder, Mpeg1VideoDecoder) as JMF's plug-ins are installed: adds them
 * to JMF's registry and commits it, which writes the jmf.properties found on the classpath (JMF writes
 * only one that is there already). A program with that folder on its classpath then plays through them.
 */
package jmfcodecs;

import java.io.IOException;

import javax.media.Format;
import javax.media.PlugInManager;

import com.sun.media.BasicCodec;

public class RegisterCodecs {

    public static void main(String[] args) throws IOException {
        register(new Mp3Decoder());
        register(new Mpeg1VideoDecoder());
        PlugInManager.commit();
    }

    private static void register(BasicCodec codec) {
        Format[] inputs = codec.getSupportedInputFormats();
        PlugInManager.addPlugIn(codec.getClass().getName(), inputs, codec.getSupportedOutputFormats(null), PlugInManager.CODEC);
    }
}
