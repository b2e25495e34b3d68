/*
 * Lists collection sections, each with a title, a completion label and a nested RecyclerView of
 * cards. Filling the nested list is left to the SectionImageBinder passed to the constructor.
 * onBindViewHolder calls it with the position, the inner RecyclerView and the section. It then
 * sets the title and applies the completion state. replaceSections swaps in the new sections and
 * redraws all rows.
 */
package net.landavo.scenes.collectibles.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.collectibles.models.CollectorSection;
import net.landavo.scenes.collectibles.viewholder.CollectorSectionViewHolder;

public class CollectorSectionAdapter extends RecyclerView.Adapter<CollectorSectionViewHolder> {
    private final ArrayList<CollectorSection> sections;
    private final SectionImageBinder imageBinder;

    public CollectorSectionAdapter(SectionImageBinder imageBinder) {
        this.imageBinder = imageBinder;
        sections = new ArrayList<>();
    }

    /**
     * Sets the status text, its colour and the checkmark visibility together, so a recycled row
     * always matches its current state. Returns without changes if there is no context.
     */
    private void bindCompletionState(CollectorSectionViewHolder holder, boolean isCompleted) {
        Context context = holder.itemView.getContext();
        if (context == null) {
            return;
        }

        TextView textView = holder.getCollectionStatusView();
        int textColor = isCompleted
                ? context.getResources().getColor(R.color.black)
                : context.getResources().getColor(R.color.gray500);
        int textId = isCompleted
                ? R.string.collector_cards_collection_complete
                : R.string.collector_cards_collection_incomplete;
        textView.setText(textId);
        textView.setTextColor(textColor);

        int checkMarkVisibility = isCompleted ? View.VISIBLE : View.GONE;
        holder.getCheckmarkView().setVisibility(checkMarkVisibility);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Copies the given sections into the adapter's own list; an empty list clears it.
     */
    public void replaceSections(ArrayList<CollectorSection> newSections) {
        sections.clear();
        sections.addAll(newSections);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CollectorSectionViewHolder holder, int position) {
        CollectorSection section = sections.get(position);
        RecyclerView sectionCardsRecyclerView = holder.getCardsRecyclerView();

        // The inner RecyclerView belongs to the recycled holder, so the binder must fill it again
        // for each section it is bound to.
        imageBinder.bindImage(position, sectionCardsRecyclerView, section);

        holder.getSectionTitleView().setText(section.getTitle());

        // Completion depends only on position parity: positions 0, 2 and 4 show as complete, and
        // 1, 3 and 5 as incomplete.
        boolean isCompleted = position % 2 == 0;
        bindCompletionState(holder, isCompleted);
    }

    @Override
    public CollectorSectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.collector_section_item, viewGroup, false);
        return new CollectorSectionViewHolder(v);
    }

    public interface SectionImageBinder {
        void bindImage(int position, RecyclerView sectionView, CollectorSection section);
    }
}
