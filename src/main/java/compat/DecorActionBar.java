package compat;

import base.ViewModelKeys;

public class DecorActionBar extends ViewModelKeys
{
}
