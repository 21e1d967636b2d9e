/*
 * Immutable value for one drop-zone list row: its id, display name, state text and icon drawable
 * resource.
 */
package unnamed;

final class DropZone {

	public final String id;
	public final String name;
	public final String state;
	public final int iconRes;

	public DropZone(final String id, final String name, final String state, final int iconRes) {

		this.id = id;
		this.name = name;
		this.state = state;
		this.iconRes = iconRes;

	}

}
