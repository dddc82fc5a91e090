package dlee.vn.client.base.view;

/**
 * One tab of a pager. The screens only declare lists of it.
 */
public class TabPagerItem {
}
