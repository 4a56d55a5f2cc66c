// Stand-in for PngReaderApng of the APNG-aware PNGJ (the served pngj 2.1.0 has no APNG support): reads acTL/fcTL as typed chunks.
package ar.com.hjg.pngj;

import ar.com.hjg.pngj.chunks.ChunkFactory;
import ar.com.hjg.pngj.chunks.ChunkLoadBehaviour;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkACTL;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

import java.io.File;

public class PngReaderApng extends PngReader {

    public PngReaderApng(File file) {
        super(file);
        chunkseq.setChunkFactory(new ChunkFactory(true) {
            @Override
            protected PngChunk createEmptyChunkExtended(String id, ImageInfo imgInfo) {
                if (PngChunkACTL.ID.equals(id)) {
                    return new PngChunkACTL(imgInfo);
                }
                if (PngChunkFCTL.ID.equals(id)) {
                    return new PngChunkFCTL(imgInfo);
                }
                return super.createEmptyChunkExtended(id, imgInfo);
            }
        });
        setChunkLoadBehaviour(ChunkLoadBehaviour.LOAD_CHUNK_ALWAYS);
        addChunkToSkip("fdAT");
    }
}
