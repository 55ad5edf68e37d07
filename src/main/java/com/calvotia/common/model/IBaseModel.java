package com.calvotia.common.model;

/** The model side of an MVP contract. */
public interface IBaseModel {
}
