/*
 * Feeds the address book RecyclerView from its own copy of the address list, choosing each row's
 * type by position in getItemViewType and binding address and footer rows with listeners set
 * beforehand. While the inherited placeholderActive flag is on, the count is fixed and every row
 * after the header is a placeholder. Address rows read the list with an offset of one to skip the
 * header.
 */
package net.landavo.scenes.profile.addressbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.kid.KidAddressModel;
import net.landavo.scenes.profile.addressbook.viewholder.AddressViewHolder;
import net.landavo.scenes.profile.addressbook.viewholder.FooterAddressViewHolder;
import net.landavo.scenes.profile.addressbook.viewholder.HeaderAddressViewHolder;
import net.landavo.utils.bases.BasePlaceholderRecyclerAdapter;

/**
 * List with a header row at position 0, then the addresses and a footer row that adds a new
 * address; while the placeholder is active it shows five rows instead.
 */
public class AddressBookAdapter extends BasePlaceholderRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The four type ids only need to differ from each other; onCreateViewHolder switches on them
     * and falls back to the address layout for any other value.
     */
    private static final int VIEW_TYPE_HEADER = -122;
    private static final int VIEW_TYPE_ADDRESS = -123;
    private static final int VIEW_TYPE_FOOTER = -124;
    private static final int VIEW_TYPE_PLACEHOLDER = 7523;

    public interface AddressClickListener
    {
        void onAddressClick(int index);
    }

    public interface ToolbarCallback
    {
        void onToolbarReady(Toolbar toolbar);
    }

    public interface FooterClickListener
    {
        void onFooterClick();
    }

    /**
     * setAddresses copies the entries into this list instead of keeping the caller's list, so the
     * rows change only when setAddresses is called again.
     */
    private final List<KidAddressModel> addresses = new ArrayList<>();
    private AddressClickListener addressClickListener;
    private FooterClickListener footerListener;
    private ToolbarCallback toolbarListener;

    private void bindAddress(AddressViewHolder holder, int index)
    {
        KidAddressModel address = addresses.get(index);
        holder.setAddressLabel(String.format("%s %s", address.getFirstName(), address.getLastName()));
        holder.setAddressValue(String.format("%s, %s %s", address.getStreet(), address.getCity(), address.getZip()));
        holder.setFavourite(address.getDefaultBilling());
        // The listener is read at bind time, so setAddressClickListener must run before rows are
        // bound, as setupAdapter does.
        holder.setListener(addressClickListener);
    }

    private void bindFooter(FooterAddressViewHolder holder)
    {
        holder.setListener(footerListener);
    }

    @Override
    public int getItemCount() {
        // Five rows, of which position 0 is still the header, because getItemViewType checks for
        // position 0 before the placeholder flag.
        if (placeholderActive)
        {
            return 5;
        }
        // One extra row for the header at position 0, so the addresses fill positions 1 to size,
        // and one more for the footer after them.
        return addresses.size() + 2;
    }

    public AddressBookAdapter setFooterListener(FooterClickListener listener)
    {
        this.footerListener = listener;
        return this;
    }

    public AddressBookAdapter setToolbarListener(ToolbarCallback listener)
    {
        this.toolbarListener = listener;
        return this;
    }

    public AddressBookAdapter setAddressClickListener(AddressClickListener listener) {
        this.addressClickListener = listener;
        return this;
    }

    public void setAddresses(List<KidAddressModel> addresses)
    {
        this.addresses.clear();
        this.addresses.addAll(addresses);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        switch(viewType)
        {
            case VIEW_TYPE_FOOTER:
                view = LayoutInflater.from(context).inflate(R.layout.address_book_footer_item, parent, false);
                return new FooterAddressViewHolder(view);
            case VIEW_TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.address_book_header_item, parent, false);
                return new HeaderAddressViewHolder(view, toolbarListener);
            case VIEW_TYPE_PLACEHOLDER:
                view = LayoutInflater.from(context).inflate(R.layout.address_book_placeholder_item, parent, false);
                return new PlaceholderViewHolder(view);
            case VIEW_TYPE_ADDRESS:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.address_book_item, parent, false);
                return new AddressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are not bound here; HeaderAddressViewHolder received its toolbar callback
        // when it was created.
        if (holder instanceof AddressViewHolder)
        {
            // Subtracting one skips the header: with three addresses, positions 1, 2 and 3 read
            // indexes 0, 1 and 2.
            bindAddress((AddressViewHolder)holder, position - 1);
        }
        else if (holder instanceof FooterAddressViewHolder)
        {
            bindFooter((FooterAddressViewHolder)holder);
        }
        else if (holder instanceof PlaceholderViewHolder)
        {
            bindPlaceholder((PlaceholderViewHolder)holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: the header test comes first so the header survives placeholder mode, and
        // the footer test comes after the placeholder test so it applies only to real data.
        if (position == 0)
        {
            return VIEW_TYPE_HEADER;
        }
        if (placeholderActive)
        {
            return VIEW_TYPE_PLACEHOLDER;
        }
        // Example: with three addresses the count is 5, so position 4 is the footer; with none the
        // count is 2 and the list is just header and footer.
        if (position == getItemCount() - 1)
        {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ADDRESS;
    }
}
