package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MessageContact implements Serializable {

}
