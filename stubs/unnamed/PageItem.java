/* Stand-in for the support ViewPager's item record (not served here): a shown page and the
   object its adapter returned for it. */
package unnamed;

public class PageItem {
    public int position;
    public Object object;

    public PageItem(int position, Object object) {
        this.position = position;
        this.object = object;
    }
}
