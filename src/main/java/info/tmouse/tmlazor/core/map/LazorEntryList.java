package info.tmouse.tmlazor.core.map;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import info.tmouse.tmlazor.core.splitter.Tile;

/**
 * Holds the SearchNode entries of one tile; every node it creates gets that tile.
 */
public final class LazorEntryList
{

  private List entries;
  Tile tile;

  public LazorEntryList(Tile tile)
  {
    entries = new ArrayList();
    this.tile = tile;
  }

  /**
   * Searches the merged view, so calling this also folds the colours of stored same-direction
   * nodes together. Returns the first tie-break node for the direction, or null if there is none.
   */
  public final SearchNode findEntry(Direction direction) {
    List list = mergeEntries();
    for(Iterator iterator = list.iterator(); iterator.hasNext();)
    {
      SearchNode searchnode = (SearchNode)iterator.next();
      if(searchnode.getDirection() == direction && searchnode.isTieBreak())
      {
        return searchnode;
      }
    }

    return null;
  }

  /**
   * Returns null when the first node with the same direction and tie-break flag already has this
   * colour. Otherwise a new node is appended and returned, even if a node for that direction and
   * flag already exists with another colour.
   */
  public final SearchNode addEntry(TileColor colors, Direction direction, boolean isTieBreak)
  {
    Iterator iterator = entries.iterator();
    SearchNode searchnode;

    do
    {
      if(!iterator.hasNext())
      {
        searchnode = null;
        break;
      }
      searchnode = (SearchNode)iterator.next();
      if(searchnode.getDirection() == direction && searchnode.isTieBreak() == isTieBreak)
      {
        break;
      }
    } while(true);

    // an identical entry already exists, nothing new to add
    if(searchnode != null && searchnode.getColor() == colors)
      searchnode = null;
    else
    {
      searchnode = new SearchNode(colors, direction, tile, isTieBreak);
      entries.add(searchnode);
    }
    return searchnode;
  }

  public final void clear()
  {
    entries.clear();
  }

  /**
   * The list is new, but its nodes are the stored ones: for each direction and tie-break flag, the
   * first node in entry order is kept and takes on the combined colour of all later such nodes.
   */
  public final ArrayList mergeEntries()
  {
    ArrayList arraylist = new ArrayList();
    for(Iterator iterator = entries.iterator(); iterator.hasNext();)
    {
      SearchNode searchnode = (SearchNode)iterator.next();
      boolean merged = false;
      for(Iterator mergedIterator = arraylist.iterator(); mergedIterator.hasNext();)
      {
        SearchNode existing = (SearchNode)mergedIterator.next();
        // entries with the same direction and flag are folded into one with the combined colour, so
        // light entering from a side stays apart from light leaving through it
        if(searchnode.getDirection() == existing.getDirection() && searchnode.isTieBreak() == existing.isTieBreak())
        {
          existing.setColor(TileColor.combine(searchnode.getColor(), existing.getColor()));
          merged = true;
        }
      }
      if(!merged)
        arraylist.add(searchnode);
    }
    return arraylist;
  }

  public final List getEntries()
  {
    return entries;
  }



}
