// Stand-in for Origins' Origin (the host, not rebuilt).
package io.github.edwinmindcraft.origins.api.origin;

public class Origin {
}
