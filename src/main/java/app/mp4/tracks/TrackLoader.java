/*
 * Opens an MP4 source with mp4parser and wraps each of its tracks for a Movie, choosing the
 * encrypted-track wrapper by scheme type.
 */
package app.mp4.tracks;

import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.authoring.CencMp4TrackImplImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.util.Path;

import java.io.File;
import java.io.IOException;

public class TrackLoader {
    /**
     * Tracks whose sample entry carries a schm box of scheme "cenc" or "cbc1" are wrapped as CencMp4TrackImplImpl,
     * all others as Mp4TrackImpl.
     */
    public static Movie loadTracks(DataSource dataSource) throws IOException {
        IsoFile file = new IsoFile(dataSource);
        Movie movie = new Movie();
        for (TrackBox trackBox : file.getMovieBox().getBoxes(TrackBox.class)) {
            // Path.getPath returns null when any box on this chain is absent, which sends the
            // track to the plain wrapper.
            SchemeTypeBox scheme = (SchemeTypeBox)Path.getPath(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            if (scheme != null && (scheme.getSchemeType().equals("cenc") || scheme.getSchemeType().equals("cbc1"))) {
                // Each track is named "<source>[trackId]", for example "file.mp4[1]".
                movie.addTrack(new CencMp4TrackImplImpl(dataSource.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
                continue;
            }
            movie.addTrack(new com.googlecode.mp4parser.authoring.Mp4TrackImpl(dataSource.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]", trackBox));
        }
        // Copies the transformation matrix from the movie header.
        movie.setMatrix(file.getMovieBox().getMovieHeaderBox().getMatrix());
        return movie;
    }

    public static Movie loadTracksFromFile(String path) throws IOException {
        return TrackLoader.loadTracks(new FileDataSourceImpl(new File(path)));
    }
}
