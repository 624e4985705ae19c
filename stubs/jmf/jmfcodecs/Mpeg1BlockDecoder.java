/*
 * Part of the stand-in for JMF's MPEG-1 video decoder (see Mpeg1VideoDecoder): JCodec 0.2.5's MPEG decoder
 * reads MPEG-1's escaped coefficients as MPEG-2's and rounds them as MPEG-2 does, which corrupts MPEG-1
 * pictures. Here MPEG-1's blocks (those with 8-bit escapes) are read and rounded as MPEG-1 has them;
 * MPEG-2's go through JCodec unchanged.
 */
package jmfcodecs;

import static org.jcodec.codecs.mpeg12.MPEGConst.BLOCK_TO_CC;
import static org.jcodec.codecs.mpeg12.MPEGConst.vlcCoeff0;
import static org.jcodec.codecs.mpeg12.MPEGConst.vlcDCSizeChroma;
import static org.jcodec.codecs.mpeg12.MPEGConst.vlcDCSizeLuma;

import org.jcodec.codecs.mpeg12.MPEGConst;
import org.jcodec.codecs.mpeg12.MPEGDecoder;
import org.jcodec.common.dct.SparseIDCT;
import org.jcodec.common.io.BitReader;
import org.jcodec.common.io.VLC;

class Mpeg1BlockDecoder extends MPEGDecoder {

    @Override
    protected void blockIntra(BitReader bits, VLC vlcCoeff, int[] block, int[] intra_dc_predictor, int blkIdx,
            int[] scan, int escSize, int intra_dc_mult, int qScale, int[] qmat) {
        if (escSize != 8) {
            super.blockIntra(bits, vlcCoeff, block, intra_dc_predictor, blkIdx, scan, escSize, intra_dc_mult, qScale, qmat);
            return;
        }
        int cc = BLOCK_TO_CC[blkIdx];
        int size = (cc == 0 ? vlcDCSizeLuma : vlcDCSizeChroma).readVLC(bits);
        intra_dc_predictor[cc] += size != 0 ? mpegSigned(bits, size) : 0;
        SparseIDCT.start(block, intra_dc_predictor[cc] * intra_dc_mult);
        coefficients(bits, vlcCoeff, block, scan, 0, qScale, qmat, true);
    }

    @Override
    protected void blockInter(BitReader bits, VLC vlcCoeff, int[] block, int[] scan, int escSize, int qScale, int[] qmat) {
        if (escSize != 8) {
            super.blockInter(bits, vlcCoeff, block, scan, escSize, qScale, qmat);
            return;
        }
        int idx = -1;
        if (vlcCoeff == vlcCoeff0 && bits.checkNBit(1) == 1) {
            bits.read1Bit(); // the first coefficient's short code: level 1, run 0
            SparseIDCT.start(block, dequantise(toSigned(1, bits.read1Bit()), qScale * qmat[0], false));
            idx = 0;
        } else {
            SparseIDCT.start(block, 0);
        }
        coefficients(bits, vlcCoeff, block, scan, idx, qScale, qmat, false);
    }

    private void coefficients(BitReader bits, VLC vlcCoeff, int[] block, int[] scan, int idx, int qScale, int[] qmat,
            boolean intra) {
        while (idx < 64) {
            int code = vlcCoeff.readVLC(bits);
            int level;
            if (code == MPEGConst.CODE_END) {
                break;
            } else if (code == MPEGConst.CODE_ESCAPE) {
                idx += bits.readNBit(6) + 1;
                level = twosSigned(bits, 8);
                if (level == 0) {
                    level = bits.readNBit(8);
                } else if (level == -128) {
                    level = bits.readNBit(8) - 256;
                }
            } else {
                idx += (code >> 6) + 1;
                level = toSigned(code & 0x3f, bits.read1Bit());
            }
            SparseIDCT.coeff(block, scan[idx], dequantise(level, qScale * qmat[idx], intra));
        }
        SparseIDCT.finish(block);
    }

    /** MPEG-1's reconstruction: qScale is twice the quantiser code, and even values are made odd towards zero. */
    private static int dequantise(int level, int quant, boolean intra) {
        int size = Math.abs(level);
        int value = intra ? (size * quant) >> 4 : ((2 * size + 1) * quant) >> 5;
        if (value != 0 && (value & 1) == 0) {
            value--;
        }
        return level < 0 ? Math.max(-value, -2048) : Math.min(value, 2047);
    }
}
