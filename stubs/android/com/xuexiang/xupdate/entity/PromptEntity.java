// Stands in for XUpdate's PromptEntity: the prompt's look, handed to the app's prompter (it reads nothing of it).
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
