(: The part of that id. :)
declare variable $partName external;
(//*:part[@id = $partName])[1]
