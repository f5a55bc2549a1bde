// Stand-in for Origins' Origin.
package io.github.edwinmindcraft.origins.api.origin;

public class Origin {
}
