/*
 * Holds the four views of one grid_folder_item row, found by id once when the holder is made, so
 * each bind only sets them.
 */
package app.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.cast.fire.R;
import com.tv.cast.fire.include.FolderSquareView;

import h1.c1_2;

public final class FolderViewHolder extends c1_2 {
    public final ImageView gridImage;
    public final TextView nameText;
    public final ImageView iconImage;
    public final FolderSquareView squareView;

    public FolderViewHolder(View view) {
        super(view);
        // Each lookup gives null if the inflated layout has no view with that id.
        gridImage = view.findViewById(R.id.gridFolderImage);
        nameText = view.findViewById(R.id.FolderName);
        iconImage = view.findViewById(R.id.iconFolderImage);
        squareView = view.findViewById(R.id.folderSquareView);
    }

}
