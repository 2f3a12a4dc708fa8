package app.mp4.tracks;

import com.coremedia.iso.boxes.f1_2;
import com.coremedia.iso.boxes.x0_2;
import com.coremedia.iso.f_2;
import com.googlecode.mp4parser.authoring.b;
import com.googlecode.mp4parser.authoring.d_2;
import com.googlecode.mp4parser.e_2;
import com.googlecode.mp4parser.g_2;
import com.googlecode.mp4parser.util.m_2;

import java.io.File;
import java.io.IOException;

public class TrackLoader {
    /**
     * Tracks whose sample entry carries a schm box of scheme "cenc" or "cbc1" are wrapped as b,
     * all others as authoring.e_2.
     */
    public static d_2 loadTracks(e_2 dataSource) throws IOException {
        f_2 file = new f_2(dataSource);
        d_2 movie = new d_2();
        for (f1_2 trackBox : file.D().d(f1_2.class)) {
            // The path walks mdia/minf/stbl/stsd/enc./sinf/schm; a track without that chain yields
            // null and so is treated as unencrypted.
            x0_2 scheme = (x0_2)m_2.e(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            if (scheme != null && (scheme.z().equals("cenc") || scheme.z().equals("cbc1"))) {
                // Track names are the data source string plus the track id in brackets, so two
                // sources with the same toString and the same ids would give equal names.
                movie.a(new b(dataSource.toString() + "[" + trackBox.E().G() + "]", trackBox));
                continue;
            }
            movie.a(new com.googlecode.mp4parser.authoring.e_2(dataSource.toString() + "[" + trackBox.E().G() + "]", trackBox));
        }
        // The movie matrix is taken from the file's header only after all tracks have been added.
        movie.h(file.D().C().C());
        return movie;
    }

    public static d_2 loadTracksFromFile(String path) throws IOException {
        return TrackLoader.loadTracks(new g_2(new File(path)));
    }
}
