// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// a horizontal list of a feed's stories, drawn with the app's IStoriesListItem cells from the
// AppearanceManager. loadStories() takes the feed's stories from GalveVoManager (empty without the
// stories server, so the list shows no cells).
package com.galvevo.sdk.stories.ui.list;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevo.sdk.AppearanceManager;
import com.galvevo.sdk.GalveVoManager;
import com.galvevo.sdk.stories.ui.views.IStoriesListItem;

import java.util.ArrayList;
import java.util.List;

public class StoriesList extends RecyclerView {
    private String feed = "default";
    private AppearanceManager appearanceManager = new AppearanceManager();
    private final Adapter adapter = new Adapter();

    public StoriesList(@NonNull Context context) {
        this(context, null);
    }

    public StoriesList(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull State state) {
                // The margin separates cells; the first cell starts at the list's own edge.
                int position = parent.getChildAdapterPosition(view);
                outRect.left = position > 0 ? appearanceManager.csListItemMargin() : 0;
            }
        });
        setAdapter(adapter);
    }

    public String getFeed() {
        return feed;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    public void setAppearanceManager(AppearanceManager appearanceManager) {
        this.appearanceManager = appearanceManager != null ? appearanceManager : new AppearanceManager();
        adapter.notifyDataSetChanged();
        invalidateItemDecorations();
    }

    /** Shows the stories of the current feed; an SDK that was never started shows none. */
    public void loadStories() {
        GalveVoManager manager = GalveVoManager.getInstance();
        List<StoryListItemData> stories = manager != null ? manager.getFeedStories(feed) : new ArrayList<>();
        adapter.setItems(stories);
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        private List<StoryListItemData> items = new ArrayList<>();

        void setItems(List<StoryListItemData> items) {
            this.items = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IStoriesListItem cell = appearanceManager.csListItemInterface();
            View view = cell != null ? cell.getView() : new View(parent.getContext());
            return new Holder(view, cell);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            StoryListItemData story = items.get(position);
            IStoriesListItem cell = holder.cell;
            if (cell == null) return;
            View view = holder.itemView;
            cell.setId(view, story.id);
            cell.setTitle(view, story.title, story.titleColor);
            if (story.videoPath != null && cell.getVideoView() != null) {
                cell.setVideo(view, story.videoPath);
            } else {
                cell.setImage(view, story.imageUrl, story.background);
            }
            cell.setHasAudio(view, story.hasAudio);
            cell.setOpened(view, story.opened);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final IStoriesListItem cell;

        Holder(View itemView, IStoriesListItem cell) {
            super(itemView);
            this.cell = cell;
        }
    }
}
