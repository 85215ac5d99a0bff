/*
 * Orders relation triples held as Integer[] by index 1, then index 2, then index 0. For {5,1,2}
 * against {3,1,3}, index 1 ties and 2 < 3, so the result is negative.
 */
package __fusion__;

import java.util.Comparator;

public class RelationCastComparator implements Comparator<Integer[]>
{

    public int compare(Integer[] o1, Integer[] o2) 
    {
    int rel = Integer.compare(o1[0],o2[0]);
    int dom = Integer.compare(o1[1], o2[1]);
    int cod = Integer.compare(o1[2], o2[2]);
    if(dom!=0) return dom;
    if(cod!=0) return cod;
    return rel;
    }
    
    private int compareCodomaine(Integer[] o1, Integer[] o2)
    {
        System.out.println("compare codomaine:"+o1[2]+","+o2[2]);
        if(Integer.compare(o1[2], o2[2])<=0) 
        {
            return compareRelName(o1, o2);
        }
        else return 1;
    }
    
    private int compareRelName(Integer[] o1, Integer[] o2)
    {
        System.out.println("compare name:"+o1[0]+","+o2[0]);
        return Integer.compare(o1[0], o2[0]);
    }

}
