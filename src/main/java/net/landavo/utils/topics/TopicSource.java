/*
 * Marker interface with no methods, implemented by TopicRepository.
 */
package net.landavo.utils.topics;

public interface TopicSource {
}
