package com.vallaren.cloud;

/**
 * Ids of the data binding variables.
 */
public class BrIds {
  /**
   * InnerBrLookup in DataBinderMapperImpl names this id "_all".
   */
  public static final int ALL = 0;
}
