/*
 * Stand-in for JMF's MP3 plug-in, a separate download that JMF 2.1.1e's all-Java build lacks and that no
 * registry serves: a JMF codec from MPEG layer 3 audio to 16-bit linear sound. JMF's parser hands it slices
 * of the file cut anywhere; it finds the whole frames in them and hands the decoding on to JLayer.
 */
package jmfcodecs;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.media.Buffer;
import javax.media.Format;
import javax.media.format.AudioFormat;

import com.sun.media.BasicCodec;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

public class Mp3Decoder extends BasicCodec {
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] RATES = {44100, 48000, 32000};

    private byte[] data = new byte[0];
    private int length;
    /** JLayer's decoder keeps state from frame to frame and stays bound to its first bitstream: one frame at a time goes in. */
    private final FrameStream frames = new FrameStream();
    private Bitstream bitstream;
    private Decoder decoder;

    public Mp3Decoder() {
        inputFormats = new Format[]{new AudioFormat(AudioFormat.MPEGLAYER3)};
    }

    public String getName() {
        return "MP3 Decoder (JLayer)";
    }

    public Format[] getSupportedOutputFormats(Format input) {
        if (input == null) {
            return new Format[]{new AudioFormat(AudioFormat.LINEAR)};
        }
        if (matches(input, inputFormats) == null) {
            return new Format[0];
        }
        AudioFormat in = (AudioFormat) input;
        return new Format[]{new AudioFormat(AudioFormat.LINEAR, in.getSampleRate(), 16, in.getChannels(),
                AudioFormat.LITTLE_ENDIAN, AudioFormat.SIGNED)};
    }

    public void reset() {
        length = 0;
        bitstream = null;
    }

    public int process(Buffer in, Buffer out) {
        if (!in.isEOM()) {
            if (data.length < length + in.getLength()) {
                data = Arrays.copyOf(data, 2 * (length + in.getLength()));
            }
            System.arraycopy((byte[]) in.getData(), in.getOffset(), data, length, in.getLength());
            length += in.getLength();
        }
        ByteArrayOutputStream sound = new ByteArrayOutputStream();
        int position = 0;
        while (position + 4 <= length) {
            int size = frameLength(position);
            int next = position + size;
            if (size == 0 || next + 4 <= length && !sameStream(position, next)) {
                position++; // not a frame: the tag, or a false sync word in the audio data
                continue;
            }
            if (next > length || next + 4 > length && !in.isEOM()) {
                break; // the frame counts once the next header has come, or the file has ended
            }
            try {
                decode(position, size, sound);
            } catch (JavaLayerException e) {
                return BUFFER_PROCESSED_FAILED;
            }
            position = next;
        }
        System.arraycopy(data, position, data, 0, length - position);
        length -= position;
        if (sound.size() == 0) {
            if (in.isEOM()) {
                propagateEOM(out);
                return BUFFER_PROCESSED_OK;
            }
            return OUTPUT_BUFFER_NOT_FILLED;
        }
        out.setData(sound.toByteArray());
        out.setOffset(0);
        out.setLength(sound.size());
        out.setFormat(outputFormat);
        out.setFlags(out.getFlags() & ~Buffer.FLAG_EOM);
        return in.isEOM() ? BUFFER_PROCESSED_OK | INPUT_BUFFER_NOT_CONSUMED : BUFFER_PROCESSED_OK;
    }

    private void decode(int position, int size, ByteArrayOutputStream sound) throws JavaLayerException {
        frames.frame = Arrays.copyOfRange(data, position, position + size);
        frames.at = 0;
        if (bitstream == null) {
            bitstream = new Bitstream(frames);
            decoder = new Decoder();
        }
        Header header = bitstream.readFrame();
        SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
        bitstream.closeFrame();
        short[] buffer = samples.getBuffer();
        for (int i = 0; i < samples.getBufferLength(); i++) {
            sound.write(buffer[i]);
            sound.write(buffer[i] >> 8);
        }
    }

    /** The length of the layer 3 frame whose header starts at i, or 0 if no header starts there. */
    private int frameLength(int i) {
        if ((data[i] & 0xFF) != 0xFF || (data[i + 1] & 0xE6) != 0xE2) {
            return 0;
        }
        int version = (data[i + 1] >> 3) & 3, kbps = (data[i + 2] >> 4) & 15, rate = (data[i + 2] >> 2) & 3;
        if (version == 1 || kbps == 0 || kbps == 15 || rate == 3) {
            return 0;
        }
        int sampleRate = RATES[rate] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        return (version == 3 ? 144000 * MPEG1_KBPS[kbps] : 72000 * MPEG2_KBPS[kbps]) / sampleRate + ((data[i + 2] >> 1) & 1);
    }

    private boolean sameStream(int first, int next) {
        return frameLength(next) > 0 && data[first + 1] == data[next + 1] && ((data[first + 2] ^ data[next + 2]) & 0x0C) == 0;
    }

    /** The frame being decoded; empty until the next one is put in. */
    private static class FrameStream extends InputStream {
        byte[] frame;
        int at;

        public int read() {
            return at < frame.length ? frame[at++] & 0xFF : -1;
        }

        public int read(byte[] b, int off, int len) {
            if (at >= frame.length) {
                return -1;
            }
            int n = Math.min(len, frame.length - at);
            System.arraycopy(frame, at, b, off, n);
            at += n;
            return n;
        }
    }
}
