package ca.calvolio.gdac.framework.typedef;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A hierarchy is a graph without cycles composed of a set of nodes and 
 * relations. A relation exists between two nodes if one is the parent 
 * of the other. A node can have many parents and many children. An 
 * hierarchy can have many root nodes. A root node is a node without 
 * any parents. A node cannot have itself as parent.
 * 
 * The relations are represented in the following manner :
 * - PARENT_NODE_1 --> (CHILD_NODE_1, CHILD_NODE_2)
 * - PARENT_NODE_2 --> (CHILD_NODE_1, CHILD_NODE_3)
 *
 * Parent_Node_1 is parent of child_node_1 and child_node_2.
 * 
 * @param <A> the type of the nodes that will be stored in this hierarchy
 */
public class Hierarchy <A>
{
      /**
       * Unused; the class does not implement Serializable.
       */
      private static final long serialVersionUID = 1L;
      
      /*
       * Map a node (parent node) to a set of nodes (child nodes)
       */
      private HashMap<A,Set<A>> hierarchyMap;
      
      /*********************************** Constructor **********************************/
      
      /**
       * Construct an empty hierarchy. It means that no node 
       * is added in the hierarchy.
       * 
       */
      public Hierarchy()
      {
            hierarchyMap = new HashMap<A,Set<A>>();
      }
      
      /**
       * Construct a hierarchy with a copy of the map of another hierarchy.
       * The sets of child nodes are shared with the other hierarchy.
       * 
       * @param hierarchy the hierarchy to copy
       */
      public Hierarchy(Hierarchy<A> hierarchy)
      {
            // Only the outer map is copied, so adding a child under an existing parent through
            // either hierarchy shows in both, while a new parent key shows in one only.
            this.hierarchyMap = new HashMap<A, Set<A>>(hierarchy.hierarchyMap);
      }
      /*********************************** Getter ***************************************/
      
      /**
       * Return all the nodes contained in a hierarchy
       * 
       * @return the nodes contained in a hierarchy
       */
      public Set<A> getAllNodes()
      {
            Set<A> allNodes = new HashSet<A>();
            
            Set<A> keyNodes = hierarchyMap.keySet();
            
            allNodes.addAll(keyNodes);
            
            for(A keyNode : keyNodes)
            {
                  // Every key maps to a non-null set because both add methods always store a set,
                  // so addAll here never receives null.
                  Set<A> childNodes = hierarchyMap.get(keyNode);
                  
                  allNodes.addAll(childNodes);
            }
            
            return allNodes;
      }
      
      /**
       * Return all the roots nodes contained in a hierarchy. 
       * The roots nodes are the nodes that have no parents.
       * 
       * @return the roots nodes contained in a hierarchy
       */
      public Set<A> getRootNodes()
      {
            Set<A> roots = new HashSet<A>();
            
            // Only map keys can be roots; a node stored only as a child is never returned even
            // when it has no parent key of its own.
            Set<A> parentNodes = hierarchyMap.keySet();
            
            for(A parentNode : parentNodes)
            {
                  // Each key triggers a full scan of the map, so this is quadratic in the number
                  // of parents.
                  Set<A> parents = getParentsNodes(parentNode);
                  
                  if(parents.isEmpty())
                  {
                        roots.add(parentNode);
                  }
            }
            
            return roots;
      }
      
      /**
       * Return the children nodes a node is mapped to in the
       * hierarchy.
       * 
       * @param node The parent node of the children nodes that will be returned
       * @return The children nodes a node is mapped to in the hierarchy
       */
      public Set<A> getChildrenNodes(A node)
      {
            Set<A> children = hierarchyMap.get(node);
            
            // An unknown node gets a new empty set, while a known one gets the live stored set;
            // adding to the returned set changes the hierarchy only in the second case, as the
            // test that calls addAll on it shows.
            return (children == null) ? new HashSet<A>() : children;
      }
      
      /**
       * Return the parents nodes that are mapped to a node in 
       * the hierarchy.
       * 
       * @param node The child node of the parents nodes that will be returned
       * @return The parents nodes that are mapped to a node in the hierarchy.
       */
      public Set<A> getParentsNodes(A node)
      {
            Set<A> parentNodes = new HashSet<A>();
            
            Set<A> allNodes = hierarchyMap.keySet();
            
            for(A parent : allNodes)
            {
                  Set<A> children = hierarchyMap.get(parent);
                  
                  // Relies on every stored child set being non-null.
                  if(children.contains(node))
                  {
                        parentNodes.add(parent);
                  }
            }
            return parentNodes;
      }      
      
      /*********************************** General ***************************************/
      
      /**
       * Add a new relation between a parent node and a child node
       * 
       * @param nonRootNode the child node of the relation
       * @param parentNode the parent node of the relation
       */
      public void addNonRootNode(A nonRootNode, A parentNode)
      {
            Set<A> children = hierarchyMap.get(parentNode);
            
            if(children == null)
            {
                  children = new HashSet<A>();
                  
                  // The parent becomes a key, so it counts as a root until some other node lists
                  // it as a child.
                  hierarchyMap.put(parentNode, children);
            }
            children.add(nonRootNode);
      }
      
      /**
       * Add a new root node in the hierarchy
       * 
       * @param rootNode the root node to be added
       */
      public void addRootNode(A rootNode)
      {
            Set<A> children = new HashSet<A>();
            
            // Keeps any existing child set, so a node that already has children keeps them.
            hierarchyMap.putIfAbsent(rootNode, children);
      }
      
      /**
       * Remove the relation between a child node and a parent node
       * 
       * @param childNode child node of the relation to be removed
       * @param parentNode parent node of the relation to be removed
       */
      public void removeChildNode(A childNode, A parentNode)
      {
            Set<A> children = hierarchyMap.get(parentNode);
            
            if(children != null)
            {
                  // The parent key stays even when its set becomes empty, so it remains listed as
                  // a node and may become a root.
                  children.remove(childNode);
            }
      }
      
      
      /**
       * Return the maximum depth of a node in the hierarchy. This
       * depth is the maximum distance between the node and a roots
       * node through it's parents nodes.
       * 
       * @param node the node for which we want the maximum depth
       * @return the maximum depth of a node in the hierarchy
       */
      public Integer getMaximumDepth(A node)
      {
            return getMaximumDepth(node, 0);
      }
      
      private Integer getMaximumDepth(A node, Integer currentDepth)
      {
            // A node that was never added has no parents and is treated as a root with depth 0.
            if(isRootNode(node))
            {
                  return currentDepth;
            }
            else
            {
                  Set<A> parentNodes = getParentsNodes(node);
                  Integer maximumDepth = currentDepth;
                  
                  for(A parentNode : parentNodes)
                  {
                        // Every path to a root is explored with no memo, so shared ancestors are
                        // revisited; a cycle would recurse until the stack overflows.
                        Integer depth = getMaximumDepth(parentNode, currentDepth + 1);
                        
                        if(depth > maximumDepth)
                        {
                              maximumDepth = depth;
                        }
                  }
                  return maximumDepth;
            }
      }
      
      private boolean isRootNode(A node)
      {
            Set<A> parentNodes = getParentsNodes(node);
            
            return parentNodes.isEmpty();
      }
}
