/*
 * Chooser adapter over Topic items, built on an empty list so it starts with nothing to choose.
 */
package net.landavo.scenes.contact.tickets.create.lists.topics.chooser;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.Topic;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;

public class TopicChooser extends BaseChooserAdapter<Topic> {

    public TopicChooser() {
        super(new ArrayList<Topic>());
    }

}
