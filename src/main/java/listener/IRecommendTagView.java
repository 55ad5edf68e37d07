package listener;

/**
 * Callbacks of the search page's popular list and recommended tags.
 */
public interface IRecommendTagView {

    void onPopularItemClick(int position, Object item);

    void onRecommendTag(Object tag);
}
